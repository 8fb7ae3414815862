/*
 * Lets the user pick a profile picture either from a content picker or by taking a photo into a
 * given uri. showPictureChooser opens a bottom sheet when the device has a camera and an app that
 * can capture. Otherwise it goes straight to the gallery path of the listener that
 * createPictureChooserListener builds. Both paths start an activity for result with request code
 * 401 for the gallery and 400 for the camera. They launch on the activity if one is given, else on
 * the fragment.
 */
package com.lornelin.feature.shared.input

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lornelin.feature.shared.profile.update.picture.PictureChooserBottomSheet
import com.lornelin.rightnurse.R

/**
 * If both activity and fragment are null, the intents are built but nothing is started, since both
 * run calls are skipped. uri is only used by the camera path, as the place the photo is written.
 */
fun createPictureChooserListener(
    activity: FragmentActivity? = null,
    fragment: Fragment? = null,
    context: Context,
    uri: Uri?
) = object : PictureChooserBottomSheet.InputChoiceListener {
            override fun onGallerySelected() {
                var chooserIntent = Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*").addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                chooserIntent = Intent.createChooser(chooserIntent, context.getString(R.string.sign_up_select_picture))
                // The activity wins when both are given. The fragment variant delivers the result
                // to that fragment's onActivityResult.
                activity?.run { startActivityForResult(chooserIntent, 401) }
                    ?: fragment?.run { startActivityForResult(chooserIntent, 401) }
            }

            override fun onCameraSelected() {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Lists every activity that can handle the capture intent so that each of their
                // packages can be granted access to uri below.
                val resInfoList =
                    context.packageManager.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // Every app that can take the picture needs access to the output uri
                context.grantUriPermission("com.lornelin.rightnurse", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val list = resInfoList.map { it.activityInfo.packageName }
                list.forEach {
                    context.grantUriPermission(
                        it,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // EXTRA_OUTPUT makes the camera write the full-size image to uri instead of
                // returning only a small thumbnail in the result.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                activity?.run { startActivityForResult(cameraIntent, 400) }
                    ?: fragment?.run { startActivityForResult(cameraIntent, 400) }
            }

        }

fun showPictureChooser(
    context: Context,
    fragmentManager: FragmentManager,
    pictureInputChoiceListener: PictureChooserBottomSheet.InputChoiceListener
) {
    // Without a usable camera there is nothing to choose, so the picker opens directly
    if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
        context.packageManager.queryIntentActivities(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.GET_RESOLVED_FILTER).size > 0) {
        // The sheet reports the user's choice back through the listener given here, which calls
        // onGallerySelected or onCameraSelected.
        val bottomSheet = PictureChooserBottomSheet()
        bottomSheet.setInputChoiceListener(pictureInputChoiceListener)
        bottomSheet.show(fragmentManager, bottomSheet.tag)
    } else pictureInputChoiceListener.onGallerySelected()
}

/*
 * Shows the image whose URI arrives in the launching intent inside CircularCropView and lets the
 * user rotate it in 90-degree steps. On the toolbar button it crops the image, writes the result
 * as a JPEG file and returns a FileProvider URI with RESULT_OK. Callers must build the intent with
 * createIntent, because onCreate throws when the imageUri extra is absent. The cropper's
 * image-load callback hides the progress bar and reveals the toolbar button. loadDisposable holds
 * the crop work so that onDestroy can drop it.
 */
package com.lornelin.feature.shared.profile.update.picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.lornelin.ProfilePictureBinding
import com.lornelin.component.RxSchedulers
import com.lornelin.component.integration.glide.AppRequestManager
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.getImageFile
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.scheduleDiskToUI
import com.lyft.android.scissors.BitmapLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.concurrent.Callable
import javax.inject.Inject

class CropActivity : ToolbarProgressActivity() {

    /**
     * Bitmap loader for the cropper. It skips Glide's memory and disk caches and keys each request
     * with the current time, so every load decodes the source again, even when the file at the
     * same URI has been rewritten.
     */
    private class GlideImageLoader private constructor(private val glide: AppRequestManager) : BitmapLoader {
        override fun load(o: Any?, view: ImageView) {
            glide.loadModel(o)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(view)
        }

        companion object {
            /**
             * The only way to build the loader; it binds the Glide request manager to the given
             * activity.
             */
            fun create(activityContext: Activity): BitmapLoader {
                return GlideImageLoader(
                    GlideRequestFactory.with(activityContext)
                )
            }
        }
    }

    private lateinit var binding: ProfilePictureBinding
    private var loadDisposable: Disposable? = null
    private lateinit var initialUri: Uri
    @Inject
    lateinit var schedulers: RxSchedulers

    override fun onSupportNavigateUp(): Boolean {
        // Leaving through up navigation reports a cancel, not the original image.
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop)
        val toolbar = binding.toolbar
        setToolbarAsActionBar(toolbar, false, true, false)
        setToolbarButtonVisible(false, false)

        initialUri = intent.getParcelableExtra("imageUri") ?: throw NewInstanceNotUsedException()
        val pictureLoader = PictureLoader(binding.cropView, GlideImageLoader.create(this))
        pictureLoader.load(initialUri)
        // The toolbar button is revealed only after the cropper has received a drawable.
        binding.cropView.setImageLoadCallback {
            binding.progressBar.visibility = View.GONE
            setToolbarButtonVisible(true, true)
        }
        binding.rotateLeft.setOnClickListener {
            // Replaces the displayed bitmap with a rotated copy; -90 turns it counterclockwise and
            // 90 clockwise.
            binding.cropView.imageBitmap = rotateBitmap(binding.cropView.imageBitmap, -90F)
        }
        binding.rotateRight.setOnClickListener {
            binding.cropView.imageBitmap = rotateBitmap(binding.cropView.imageBitmap, 90F)
        }
    }

    /**
     * Returns a new bitmap: a 400x300 source rotated by 90 comes back as 300x400, with filtering
     * on. A null source gives null, so a tap before any image exists leaves the view without a
     * bitmap.
     */
    private fun rotateBitmap(source: Bitmap?, degrees: Float): Bitmap? {
        if (source == null) {
            return null
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending crop so its consumers do not call setResult or finish on a destroyed
        // activity.
        loadDisposable?.run {
            if (!this.isDisposed) dispose()
        }
    }

    override fun onToolbarButtonClick() {
        // Falls back to initialUri when crop() yields null, so a success always carries a URI.
        // Errors leave no result set and restore the toolbar.
        loadDisposable = Observable.fromCallable(Callable {
            val croppedImage = binding.cropView.crop()
            if (croppedImage != null) {
                val stream: ByteArrayOutputStream = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG quality, and the whole encoded image is held in
                // memory before it is written.
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val photo = getImageFile(this, "CroppedImage")
                // A failed write is passed on as an error, which the error consumer logs.
                photo.createNewFile()
                // createNewFile only makes sure the file exists. FileOutputStream truncates it, so
                // an earlier crop with the same name is overwritten.
                FileOutputStream(photo).use { out ->
                    out.write(stream.toByteArray())
                }
                // The authority must match a FileProvider declared for the app; otherwise this
                // throws and the crop ends in the error consumer.
                FileProvider.getUriForFile(this, "com.lornelin.rightnurse.files", photo)
            } else {
                initialUri
            }
        }).scheduleDiskToUI(schedulers)
            .doOnSubscribe(Consumer { showToolbarProgress() })
            .subscribe(Consumer { uri ->
                setResult(Activity.RESULT_OK, Intent().setData(uri))
                finish()
                resetToolbarView()
            }, Consumer { e ->
                e.printStackTrace()
                resetToolbarView()
            })
    }

    companion object {
        fun createIntent(context: Context, uri: Uri): Intent {
            // The extra key must match the one onCreate reads.
            return Intent(context, CropActivity::class.java)
                .putExtra("imageUri", uri)
        }
    }
}

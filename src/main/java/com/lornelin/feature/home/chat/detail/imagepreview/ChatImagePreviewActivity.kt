/*
 * Shows one chat image full screen, loading a thumbnail first and then the full image. Callers
 * build the launch intent with createIntent, which stores both URLs as extras. onCreate sets up
 * the Glide loader, binds the layout to an ImagePreviewViewModel and starts the load. Two
 * listeners report back into that view model: the progress indicator flips progress on start and
 * finish, and the loader callback sets state to NORMAL on success or NETWORK_ERROR on failure. The
 * view model must be assigned before showImage runs, because both listeners read it.
 */
package com.lornelin.feature.home.chat.detail.imagepreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.piasy.biv.view.BigImageView
import com.lornelin.ImagePreviewBinding
import com.lornelin.feature.InjectableActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.intentFor
import java.io.File

class ChatImagePreviewActivity : InjectableActivity() {

  companion object IntentArgs {

    private val thumbnailUrlExtra = IntentExtraProperty.StringExtraProperty("imageThumbnailUrl")
    private val imageUrlExtra = IntentExtraProperty.StringExtraProperty("imageUrl")

    /**
     * These delegated extension properties read and write the intent extras under the keys above.
     * Being private, they are set only by createIntent and read only by this activity.
     */
    private var Intent.imageThumbnailUrl by thumbnailUrlExtra
    private var Intent.imageUrl by imageUrlExtra

    fun createIntent(
      context: Context,
      imageThumbnailUrl: String,
      imageUrl: String
    ) =
      context.intentFor(ChatImagePreviewActivity::class).apply {
        this.imageThumbnailUrl = imageThumbnailUrl
        this.imageUrl = imageUrl
      }
  }

  private lateinit var binding: ImagePreviewBinding
  private lateinit var viewModel: ImagePreviewViewModel

  private val progressListener = object : com.github.piasy.biv.indicator.ProgressIndicator {

    // No indicator view is supplied, so progress shows only through viewModel.progress.
    override fun getView(parent: BigImageView?): View? = null

    override fun onFinish() {
      viewModel.progress.set(false)
    }

    override fun onProgress(
      progress: Int
    ) {
    }

    override fun onStart() {
      viewModel.progress.set(true)
    }
  }

  private val imageLoaderCallback = object : com.github.piasy.biv.loader.ImageLoader.Callback {

    override fun onCacheHit(
      imageType: Int,
      image: File?
    ) {
    }

    override fun onCacheMiss(
      imageType: Int,
      image: File?
    ) {
    }

    override fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFinish() {
    }

    // ssiv is reached with a safe call and can be null. In that case the EXIF orientation step is
    // skipped.
    override fun onSuccess(image: File?) {
      viewModel.state.set(StateLayout.State.NORMAL)
      binding.image.ssiv?.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
    }

    override fun onFail(error: Exception?) {
      viewModel.state.set(StateLayout.State.NETWORK_ERROR)
    }
  }

  override fun getSnackbarAnchor(): View = binding.root

  private fun showImage(imageThumbnailUrl: String, imageUrl: String) {
    binding.image.apply {
      // Each call, including a retry, installs the factory, indicator and callback again before
      // loading the same two URIs.
      setImageViewFactory(com.github.piasy.biv.view.GlideImageViewFactory())
      setProgressIndicator(progressListener)
      setImageLoaderCallback(imageLoaderCallback)
      showImage(Uri.parse(imageThumbnailUrl), Uri.parse(imageUrl))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The loader is set before the layout inflates the BigImageView and before showImage starts a
    // load.
    com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(applicationContext))
    binding = DataBindingUtil.setContentView(this, R.layout.activity_pub_nub_image_preview)
    viewModel = ViewModelProvider(this).get(ImagePreviewViewModel::class.java)
    binding.viewModel = viewModel
    showImage(intent.imageThumbnailUrl, intent.imageUrl)
    // Each change to NETWORK_ERROR registers a retry listener on the state layout. Tapping it
    // reloads both URLs read from the intent.
    binding.stateLayout.setOnStateChangeListener { state ->
      if (state == StateLayout.State.NETWORK_ERROR) binding.stateLayout.setOnNetworkErrorTryAgainListener {
        showImage(intent.imageThumbnailUrl, intent.imageUrl)
      }
    }
  }
}

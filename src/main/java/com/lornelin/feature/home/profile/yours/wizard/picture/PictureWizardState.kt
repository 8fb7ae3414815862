/*
 * Holds the profile picture Uri in an observable field for data-bound layouts.
 */
package com.lornelin.feature.home.profile.yours.wizard.picture

import android.net.Uri
import androidx.databinding.ObservableField

class PictureWizardState(pictureUri: Uri?) {

    val pictureUri: ObservableField<Uri> = ObservableField(pictureUri)
}

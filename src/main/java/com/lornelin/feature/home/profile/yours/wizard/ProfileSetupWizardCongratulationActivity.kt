/*
 * Shows a congratulation screen after the profile wizard; its one action button just closes it,
 * and the companion launch helper starts it from any context.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lornelin.ActionButtonBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import dagger.android.support.DaggerAppCompatActivity

class ProfileSetupWizardCongratulationActivity : DaggerAppCompatActivity() {

    private lateinit var binding: ActionButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_setup_wizard_congratulation)

        binding.actionButton.setOnClickListener {
            finish()
        }
    }

    companion object {

        /**
         * The intent carries no extras, so callers only need a context.
         */
        fun launch(context: Context) {
            context.startActivity(context.intentFor<ProfileSetupWizardCongratulationActivity>())
        }
    }
}

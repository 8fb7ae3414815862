/*
 * Identifies each contractor sign-up page that the adapter and validator switch over.
 */
package com.lornelin.feature.authentication.signup.contractor

enum class SignUpPage {
        TRUST,
        HOSPITAL,
        CLINICAL_ROLE,
        PERSONAL,
    }

package com.lornelin.component.pubnub.status

import h.b.b0.j_2

// ktlint-disable
private object IdentityBooleanPredicate : j_2<Boolean> {
    /**
     * Same as BooleanIdentityPredicate: true passes and false fails.
     */
    override fun test(t: Boolean) = t
}

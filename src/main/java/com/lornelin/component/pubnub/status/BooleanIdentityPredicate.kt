package com.lornelin.component.pubnub.status

import h.b.b0.j_2

private object BooleanIdentityPredicate : j_2<Boolean> {
    /**
     * Returns the value unchanged, so only true passes the test.
     */
    override fun test(t: Boolean) = t
}

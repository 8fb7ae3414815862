/*
 * An RxJava predicate that returns the Boolean unchanged, so only true items pass.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Predicate

private object BooleanIdentityPredicate : Predicate<Boolean> {
    override fun test(t: Boolean) = t
}

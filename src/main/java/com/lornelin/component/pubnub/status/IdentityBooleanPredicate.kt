/*
 * A predicate that returns its Boolean input, so a filter keeps only true values.
 */
package com.lornelin.component.pubnub.status

import io.reactivex.functions.Predicate

// ktlint-disable
private object IdentityBooleanPredicate : Predicate<Boolean> {
    override fun test(t: Boolean) = t
}

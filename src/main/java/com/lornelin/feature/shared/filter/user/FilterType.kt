package com.lornelin.feature.shared.filter.user

/**
 * What a UserFilterBottomSheet filters for: discover mode counts the results live and offers the
 * people/places categories; announcements check that the selection stays within the user's trust.
 */
enum class FilterType {
    ANNOUNCEMENT,
    DISCOVER,
    LIVE_GROUP
}

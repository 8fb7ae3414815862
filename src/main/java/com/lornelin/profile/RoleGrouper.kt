package com.lornelin.profile

import com.lornelin.core.data.model.business.Hospital

/**
 * Returns String hospital-name headers, each followed by its roles sorted by name. A null hospital
 * sorts first under an empty header. For example, roles [B:x, A:z, A:y] give ["A", y, z, "B", x].
 */
fun List<HospitalRole>.groupByHospitalAndSortForRoles(): List<Any> {
    // Group roles by hospital
    val groupedMap = mutableMapOf<Hospital?, MutableList<HospitalRole>>()

    for (role in this) {
        groupedMap.getOrPut(role.hospital) { mutableListOf() }.add(role)
    }

    // Sort hospitals by name, then id, so hospitals of one name stay apart
    val sortedMap = groupedMap
        .toSortedMap { a, b -> compareValuesBy(a, b, { it?.name }, { it?.id }) }

    val result = mutableListOf<Any>()
    // Flatten into list with headers and roles
    for ((hospital, roles) in sortedMap) {
        result.add(hospital?.name.orEmpty())
        result.addAll(roles.sortedBy { it.name })
    }

    return result.toList()
}

package com.lornelin.profile

import com.lornelin.core.data.model.business.Hospital

/**
 * Returns String hospital-name headers, each followed by its skills sorted by name. A null
 * hospital sorts first under an empty header. For example, skills [B:x, A:z, A:y] give ["A", y, z,
 * "B", x].
 */
fun List<HospitalSkill>.groupByHospitalAndSortForSkills(): List<Any> {
    // Group skills by hospital
    val groupedMap = mutableMapOf<Hospital?, MutableList<HospitalSkill>>()

    for (skill in this) {
        groupedMap.getOrPut(skill.hospital) { mutableListOf() }.add(skill)
    }

    // Sort hospitals by name, then id, so hospitals of one name stay apart
    val sortedMap = groupedMap
        .toSortedMap { a, b -> compareValuesBy(a, b, { it?.name }, { it?.id }) }

    val result = mutableListOf<Any>()
    // Flatten into list with headers and skills
    for ((hospital, skills) in sortedMap) {
        result.add(hospital?.name.orEmpty())
        result.addAll(skills.sortedBy { it.name })
    }

    return result.toList()
}

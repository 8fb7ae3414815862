package com.lornelin.profile

/**
 * Result mixes String headings and wards, e.g. ["A", w1, "B", w2].
 */
fun List<Ward>.groupByHospitalAndSortForAOW(): List<Any> =
  asSequence()
    .groupBy { it.hospital }
    .toSortedMap(compareBy({ wardGroup -> wardGroup?.name }, { wardGroup -> wardGroup?.id }))
    .flatMap { (key, wards) ->
      mutableListOf<Any>().apply {
        add(key?.name.orEmpty()) // adds a dummy string to act as a heading
        addAll(wards.sortedWith(compareBy { it.name }))
      }
    }
    .toList()

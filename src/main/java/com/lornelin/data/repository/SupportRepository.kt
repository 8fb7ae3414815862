/*
 * Holds a ServiceMarker as its only state and exposes no methods.
 */
package com.lornelin.data.repository

import com.lornelin.service.base.ServiceMarker

class SupportRepository(private val supportService: ServiceMarker)

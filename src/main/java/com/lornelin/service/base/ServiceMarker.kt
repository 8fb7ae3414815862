package com.lornelin.service.base

// Marker interface.
interface ServiceMarker

/*
 * An exception whose fixed message tells the caller to use the new-instance method.
 */
package com.lornelin.util

class NewInstanceNotUsedException : Exception("Use new instance method")

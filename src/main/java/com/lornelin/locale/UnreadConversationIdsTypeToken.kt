/*
 * Carries the full Map<String, List<String>> type for Gson.
 */
package com.lornelin.locale

import com.google.gson.reflect.TypeToken

class UnreadConversationIdsTypeToken : TypeToken<Map<String, List<String>>>()

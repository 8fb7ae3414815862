/*
 * Builds the Room database under one fixed file name and exposes its survey DAO.
 */
@file:JvmName("DatabaseModuleKt")

package com.lornelin.component.subcomponent

import android.content.Context
import androidx.room.Room
import com.lornelin.core.data.database.RyaltoDatabase
import com.lornelin.core.data.database.survey.SurveyDao

fun provideDatabase(
    context: Context
): RyaltoDatabase {
    // Each call opens a new database object over the same file.
    val database = Room.databaseBuilder(context, RyaltoDatabase::class.java, "ryalto-database").build()
    return database
}

fun provideDao(ryaltoDatabase: RyaltoDatabase): SurveyDao {
    return ryaltoDatabase.getSurveyDao()
}

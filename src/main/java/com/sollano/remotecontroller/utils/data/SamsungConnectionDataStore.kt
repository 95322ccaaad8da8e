package com.sollano.remotecontroller.utils.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sollano.remotecontroller.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Класс для сохранения и получения данных соединения с телевизором Samsung
 * */
object SamsungConnectionDataStore {
    /**
     * The key names are what is stored on disk; renaming them makes saved connections unreadable.
     */
    private val IP_ADDRESS_KEY = stringPreferencesKey("ip_address")
    private val TOKEN_KEY = stringPreferencesKey("token")

    /**
     * достает данные соединения с телевизором из DataStore
     * @return объект с данными соединения или null если нет данных
     * */
    suspend fun connectionData(): ConnectionInfo? =
        getDataStore(Application.getInstance()).data.map { preferences->
            val ipAddress = preferences[IP_ADDRESS_KEY]
            val token = preferences[TOKEN_KEY]
            // A connection counts only when both values exist; one without the other yields null.
            if(ipAddress != null && token != null)
                ConnectionInfo(ipAddress, token)
            else null
        }.first()

    /**
     * сохраняет данные параметры соединения с телевизором в DataStore
     * @param ipAddress ip адрес выбранного телевизора
     * @param token токен соединения с выбранным телевизором
     * */
    suspend fun saveConnectionData(ipAddress: String, token: String) {
        // Both values are written in one edit transaction, so readers see them updated together.
        getDataStore(Application.getInstance()).edit { preferences ->
            preferences[IP_ADDRESS_KEY] = ipAddress
            preferences[TOKEN_KEY] = token
        }
    }

}

private val Context.connectionDataStore: DataStore<Preferences> by preferencesDataStore(name = "samsung_connection")

/** The DataStore that keeps the Samsung TV's connection data. */
fun getDataStore(context: Context): DataStore<Preferences> = context.connectionDataStore

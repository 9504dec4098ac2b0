/*
 * Provides one process-wide Room database named "ai_jump" that holds the SportData table.
 * getDatabase builds it lazily on the first call and then hands back the same instance.
 */
package next.smart.aijump.repo.manager

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import next.smart.aijump.base.BasicApplication
import next.smart.aijump.repo.dao.SportDataDao
import next.smart.aijump.repo.model.SportData

/**
 * 跳绳数据的 Room 数据库
 */
@Database(entities = [SportData::class], version = 1, exportSchema = true)
abstract class AiJumpDatabase : RoomDatabase() {

    abstract fun getSportDataDao(): SportDataDao

    companion object {
        @Volatile
        private var instance: AiJumpDatabase? = null

        /**
         * 构建数据库
         */
        fun buildDatabase(context: Context): AiJumpDatabase {
            return Room.databaseBuilder(
                context.applicationContext, AiJumpDatabase::class.java, "ai_jump"
            ).build()
        }

        /**
         * 获取单例的数据库实例
         */
        fun getDatabase(context: Context = BasicApplication.getInstance()): AiJumpDatabase {
            // The volatile field is read without a lock, and the second null check inside
            // synchronized stops two racing threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also {
                    instance = it
                }
            }
        }
    }
}

package next.smart.aijump.repo.dao

import androidx.room.Dao

/**
 * Room DAO of the SportData table in AiJumpDatabase. No query is declared: nothing in the app reads
 * or writes SportData rows through Room (workout records are stored by AppRepository).
 */
@Dao
interface SportDataDao

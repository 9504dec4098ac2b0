/*
 * Converts UUIDs, dates and sport modes to and from the column values the sport record DAO stores.
 * UUIDs become text, dates become epoch milliseconds, and sport modes become their ordinals. Null
 * passes through as null, except when a number is read back as a sport mode.
 */
package com.dravitro.vision.detect.data.repository.db;

import androidx.room.TypeConverter;

import com.dravitro.vision.detect.data.SportMode;

import java.util.Date;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeConvertUtil {

    // 字符串转处理
    @TypeConverter
    public @Nullable UUID stringToUuid(@Nullable String value) {
        // UUID.fromString throws IllegalArgumentException on malformed text.
        return value == null ? null : UUID.fromString(value);
    }

    @TypeConverter
    public @Nullable String uuidToString(@Nullable UUID value) {
        return value != null ? value.toString() : null;
    }


    // 时间数字转换
    @TypeConverter
    public @Nullable Date longToDate(@Nullable Long value) {
        return value != null ? new Date(value) : null;
    }

    @TypeConverter
    public @Nullable Long dateToLong(@Nullable Date value) {
        return value != null ? value.getTime() : null;
    }


    // SportMode 转换
    @TypeConverter
    public @Nullable Integer sportModeToInteger(@Nullable SportMode value) {
        // Stores the ordinal, so its meaning depends on the declaration order of SportMode.
        return value != null ? value.ordinal() : null;
    }

    @TypeConverter
    public @NotNull SportMode integerToSportMode(@Nullable Integer value) {
        // Null, or any number that is neither the TIME nor the COUNT ordinal, falls back to FREE.
        if ((value != null) && value == SportMode.TIME.ordinal()) {
            return SportMode.TIME;
        } else if ((value != null) && value == SportMode.COUNT.ordinal()) {
            return SportMode.COUNT;
        } else {
            return SportMode.FREE;
        }
    }


}

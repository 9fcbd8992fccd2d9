package db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.lang.Class;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form that Room's annotation processor generates for {@link FileDetailsDao}, which
 * declares no queries yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDetailsDao_Impl implements FileDetailsDao {
  private final RoomDatabase __db;

  public FileDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Adapts java.nio.file.Files to the BaseFileSystem contract by turning nio results into
 * FileMetadata and nio exceptions into java.io ones. move asks for one atomic rename that replaces
 * the target. readMetadata reads basic attributes without following links and returns null when
 * that read fails.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import unnamed.FilePath.Companion.toClientPath

/**
 * JVM filesystem using java.nio.file.Files API
 */
class NioSystemFileSystem : BaseFileSystem() {

  override fun move(
    source: FilePath,
    target: FilePath
  ) {
    try {
      // Both options are passed together, so the rename is requested as a single step that may
      // overwrite an existing target.
      Files.move(
        source.toPath(), target.toPath(),
        StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING
      )
    } catch (e: NoSuchFileException) {
      // A missing path surfaces as the java.io FileNotFoundException, keeping the nio-specific
      // type out of callers.
      throw FileNotFoundException(e.message)
    } catch (e: UnsupportedOperationException) {
      // UnsupportedOperationException is unchecked, so it is rethrown as an IOException that
      // callers of move already handle.
      throw IOException("atomic move not supported")
    }
  }

  override fun readMetadata(path: FilePath): FileMetadata? {
    val path = path.toPath()
    val attributes = try {
      // NOFOLLOW_LINKS makes the attributes describe a link itself, which is what lets
      // isSymbolicLink be true below.
      Files.readAttributes(path, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
    } catch (e: FileSystemException) {
      // NoSuchFileException is a FileSystemException, so a missing path yields null instead of an
      // exception.
      return null
    }
    val symlinkPath = when {
      attributes.isSymbolicLink -> Files.readSymbolicLink(path)
      else -> null
    }

    return FileMetadata(
      isRegularFile = attributes.isRegularFile,
      isDirectory = attributes.isDirectory,
      symlinkTarget = symlinkPath?.toClientPath(),
      size = attributes.size(),
      createdAtMillis = attributes.creationTime()?.toMillisOrNull(),
      lastModifiedAtMillis = attributes.lastModifiedTime()?.toMillisOrNull(),
      lastAccessedAtMillis = attributes.lastAccessTime()?.toMillisOrNull()
    )
  }

  override fun toString() = "NioSystemFileSystem"

  /** Returns the time in milliseconds, or null when it is zero. */
  fun FileTime.toMillisOrNull(): Long? {
    val millis = toMillis()
    return if (millis == 0L) null
    else millis
  }
}

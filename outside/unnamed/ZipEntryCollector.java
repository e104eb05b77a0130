/*
 * Collects into a caller-owned set the entries a DependencyResolver reports for each scanned zip
 * archive, using one fixed JarFilter and the jar set passed with each call.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

public final class ZipEntryCollector implements ZipFileProcessor {
  public final DependencyResolver dependencyResolver;

  public final JarFilter jarFilter;

  /**
   * Shared with the caller and grows across calls; nothing here clears it.
   */
  public final Set results;

  public ZipEntryCollector(DependencyResolver dependencyResolver, Set results, JarFilter jarFilter) {
    this.dependencyResolver = dependencyResolver;
    this.results = results;
    this.jarFilter = jarFilter;
  }

  // Adds everything the resolver reports for this archive to the shared result set
  @Override
  public final void scanZip(ZipFile zipFile, Set jars) throws IOException {
    this.results.addAll(DependencyResolver.resolve(this.dependencyResolver, jars, this.jarFilter, zipFile));
  }
}

/*
 * Res is the root accessor: its empty nested objects serve as receivers for extensions like
 * Res.drawable.compose_multiplatform, and two helpers resolve raw paths inside this module's
 * resource folder.
 */
package welritec.basicbottombar.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class)
public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * path is appended after the slash unchecked, so pass it relative, e.g.
   * "drawable/compose-multiplatform.xml".
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/welritec.basicbottombar.generated.resources/$path")

  /**
   * Same prefix as readBytes, but returns a URI string without suspending.
   */
  @ExperimentalResourceApi
  public fun getUri(path: String): String = getResourceUri("composeResources/welritec.basicbottombar.generated.resources/$path")
}

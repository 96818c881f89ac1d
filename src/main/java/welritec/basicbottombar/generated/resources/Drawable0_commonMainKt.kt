/*
 * Exposes compose_multiplatform under Res.drawable by handing back the lazily cached
 * CommonMainDrawable0 value, whose initializer builds the resource from one XML file.
 */
package welritec.basicbottombar.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

public val Res.drawable.compose_multiplatform: DrawableResource
  get() = CommonMainDrawable0.compose_multiplatform

/**
 * The empty qualifier set means this one item serves every locale, theme and density.
 */
internal fun init_compose_multiplatform(): DrawableResource = DrawableResource("drawable:compose_multiplatform", setOf(
    ResourceItem(setOf(), "composeResources/welritec.basicbottombar.generated.resources/drawable/compose-multiplatform.xml", -1, -1),
  ))

package app.util

import android.content.res.Resources

/** The name of the resource with this id; Resources.NotFoundException for an id that names none. */
fun resourceName(resources: Resources, id: Int): String = resources.getResourceEntryName(id)

/*
 * A node in a category tree, where children nests further nodes.
 */
package co.altaria.education.model

data class CategoryNode(
    var id: Int,
    var title: String,
    var children: List<CategoryNode> = ArrayList()
) {
    override fun toString(): String {
        // Recurses through the list's toString, which calls this method on each child.
        return "{ \"id\" : " + "\"" + id + " \",  \"title\" : " + "\"" + title + " \",  \"children\" : " + children + "  }"
    }
}

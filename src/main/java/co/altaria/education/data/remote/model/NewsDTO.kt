/*
 * Maps a single RSS `<item>` element to an object using Simple XML. Because of `strict = false`,
 * item children not named here are ignored.
 */
package co.altaria.education.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "item", strict = false)
data class NewsDTO @JvmOverloads constructor(
    @param:Element(name = "title")
    @field:Element(name = "title")
    var title: String?=null,
    @param:Element(name = "link")
    @field:Element(name = "link")
    var link: String?=null,
    @param:Element(name = "description")
    @field:Element(name = "description")
    var description: String?=null,
    @param:Element(name = "pubDate")
    @field:Element(name = "pubDate")
    val createdAt: String,
    @param:Element(name = "author")
    @field:Element(name = "author")
    val author: String
)

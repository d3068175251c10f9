/*
 * Maps an RSS document whose root is `<rss>` using Simple XML. Both values are read from inside
 * `<channel>`, and unknown elements are skipped.
 */
package co.altaria.education.data.remote.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "rss", strict = false)
data class NewsResponseDTO @JvmOverloads constructor(
    @param:Path("channel")
    @param:Element(name = "title")
    @field:Path("channel")
    @field:Element(name = "title")
    var channelTitle: String? = null,

    @param:Path("channel")
    @param:ElementList(
        inline = true,
        name = "item",
        required = false
    )
    @field:Path("channel")
    @field:ElementList(
        inline = true,
        name = "item",
        required = false
    )
    var newsItemDTOS: List<NewsDTO>? = null
)

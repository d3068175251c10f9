/*
 * Orders article rows by read count, smallest first, by parsing the string field.
 */
package co.altaria.education.ui.main.explore

class ArticleListItemViewModelComparator : Comparator<ArticleListItemViewModel> {
    override fun compare(o1: ArticleListItemViewModel, o2: ArticleListItemViewModel): Int {
        // A count that toIntOrNull cannot parse, such as "" or "1.2k", is treated as 0 and so ties
        // with a real zero.
        val readCount1 = o1.readCount.toIntOrNull() ?: 0
        val readCount2 = o2.readCount.toIntOrNull() ?: 0
        return if (readCount1 != readCount2) {
            if (readCount1 > readCount2) 1 else -1
        } else {
            0
        }
    }
}

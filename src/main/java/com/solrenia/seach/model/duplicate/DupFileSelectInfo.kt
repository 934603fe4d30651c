/*
 * Mutable pair of a Long size and an Int count, both zero unless passed to the second constructor.
 */
package com.solrenia.seach.model.duplicate

class DupFileSelectInfo {
    var selectedSize: Long = 0
        set(value) {
            field = value
        }
    var selectedCount: Int = 0
        set(value) {
            field = value
        }

    constructor() : super()

    constructor(selectedSize: Long, selectedCount: Int) : super() {
        this.selectedSize = selectedSize
        this.selectedCount = selectedCount
    }

}

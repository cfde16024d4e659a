/*
 * Gives a list widget one plain text row per TestItem, in list order, showing its name. The
 * Runnable is only held here, for whatever handles taps.
 */
package com.qihoo.qihooloannavigation.debug

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * One row of the native test screen: its name and what a tap on it runs.
 */
class TestItem(val name: String, val action: Runnable)

/**
 * Shows the items' names in list order, one row per item.
 */
class TestAdapter(private val items: List<TestItem>) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): TestItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused only when it is a TextView, and it keeps the padding it got at
        // creation. Otherwise a new row is made with 20 px sides and 30 px top and bottom, since
        // setPadding takes pixels.
        val view = convertView as? TextView ?: TextView(parent.context).apply { setPadding(20, 30, 20, 30) }
        view.text = items[position].name
        return view
    }
}

/*
 * Rebuilds every item model on each paging change and compares items only with equals. Unlike
 * epoxy-paging3's class, whose constructor takes model-building and diffing handlers and an item
 * diff callback, this stub takes no constructor arguments.
 */
package com.airbnb.epoxy.paging3

import android.annotation.SuppressLint
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.IdentityHashMap
import kotlinx.coroutines.Dispatchers

/**
 * Stand-in for epoxy-paging3's PagingDataEpoxyController (not served by the registry): paging-runtime's
 * AsyncPagingDataDiffer holds the pages; every change rebuilds the models, one per item from
 * buildItemModel (null while not loaded) handed to addModels; binding an item's model asks the
 * differ for that item, which loads the pages around it.
 */
abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {
    private val itemIndexes = IdentityHashMap<EpoxyModel<*>, Int>()

    private val differ = AsyncPagingDataDiffer(
        diffCallback = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        },
        updateCallback = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = requestModelBuild()
            override fun onRemoved(position: Int, count: Int) = requestModelBuild()
            override fun onMoved(fromPosition: Int, toPosition: Int) = requestModelBuild()
            override fun onChanged(position: Int, count: Int, payload: Any?) = requestModelBuild()
        },
        mainDispatcher = Dispatchers.Main,
    )

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    open fun addModels(models: List<EpoxyModel<*>>) = add(models)

    open suspend fun submitData(pagingData: PagingData<T>) {
        requestModelBuild()
        differ.submitData(pagingData)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    final override fun buildModels() {
        itemIndexes.clear()
        addModels(List(differ.itemCount) { index -> buildItemModel(index, differ.peek(index)).also { itemIndexes[it] = index } })
    }

    override fun onModelBound(holder: EpoxyViewHolder, boundModel: EpoxyModel<*>, position: Int, previouslyBoundModel: EpoxyModel<*>?) {
        itemIndexes[boundModel]?.let { if (it < differ.itemCount) differ.getItem(it) }
    }
}

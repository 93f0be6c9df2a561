/*
 * Abstract base for list fragments showing SellguidelistItem rows through BaseApiDataListFragment,
 * holding a data type shared with subclasses.
 */
package com.braretix.housingprice.business.newhouse.base;

import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;

import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseRelateGuideListFragment extends BaseApiDataListFragment<SellguidelistItem> {

	protected SellguidelistItem.DataType mDataType;

}

/*
 * Declares the filter bar used on the evaluation list, inheriting all selection-bar behaviour from
 * FilterSelectedBarFragment unchanged.
 */
package com.braretix.housingprice.business.evaluation.filter;

import com.braretix.housingprice.business.newhouse.filter.FilterSelectedBarFragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class EvaluateLpFilterFragment extends FilterSelectedBarFragment {
}

/*
 * Binds the newhouse package's ListBaseBean to EvaluateBean items and adds nothing.
 */
package com.braretix.library.api.entity.evaluate;

import com.braretix.library.api.entity.newhouse.ListBaseBean;

public class EvaluateListBean extends ListBaseBean<EvaluateBean> {
}

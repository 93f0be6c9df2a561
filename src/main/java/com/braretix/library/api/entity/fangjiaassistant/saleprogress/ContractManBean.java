package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

/**
 * 拜访详情中的负责人/联系人，字段同联系人ContractBean
 */
public class ContractManBean extends ContractBean {
}

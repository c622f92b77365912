package com.jh.common.collect.db.task.bean.locationinfo;

/**
 * A user action to record: the module, the page and the operation.
 */
public class CollectLocationDto {
    private String sys_name;
    private String service_type;
    private String oper_type;

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }
}

/*
 * Wraps a list of DepartBean, reusing the department type from GetDepartmentAndTeamListResponse.
 */
package com.bravario.oursky.bean;

import java.util.List;

public class GetChildDepartmentListResponse {

    private List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> data;

    public List<GetDepartmentAndTeamListResponse.DataBean.DepartBean> getData() {
        return data;
    }
}

package com.dorbevo.bean;

/**学生完成作业**/
public class ReadStudentJob extends BaseBean{

}

/*
 * Holds a list of grade choices. data is a ListEntity whose list holds Entity items, each with a
 * grade_id and a grade_name. setList/getList on the outer bean read and write data, and the pair
 * with the same names on ListEntity reads and writes its list, so a grade is reached with
 * getList().getList().get(i).
 */
package me.dorbevo.talk.android.phone.bean;

import com.BRIMELOR.base.BaseBean;

import java.util.List;

/**
 * 内容：筛选班级模型
 */
public class GetClasssBean extends BaseBean
{

    public ListEntity data;

    /**
     * These two methods act on data despite their names; data is also public, so both routes
     * change the same reference.
     */
    public void setList(ListEntity list)
    {
        this.data = list;
    }

    public ListEntity getList()
    {
        return data;
    }

    public static class ListEntity
    {
        public List<Entity> list;

        public void setList(List<Entity> list)
        {
            this.list = list;
        }

        public List<Entity> getList()
        {
            return list;
        }

        /**
         * grade_id : 1
         * grade_name : 初一
         */

        public static class Entity
        {
            public int grade_id;
            public String grade_name;

            public void setGrade_id(int grade_id)
            {
                this.grade_id = grade_id;
            }

            public void setGrade_name(String grade_name)
            {
                this.grade_name = grade_name;
            }

            public int getGrade_id()
            {
                return grade_id;
            }

            public String getGrade_name()
            {
                return grade_name;
            }
        }

    }
}

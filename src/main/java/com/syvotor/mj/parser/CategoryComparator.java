/*
 * Raw Comparator that orders CityGroup entries by name and puts a group named # after all others.
 */
package com.syvotor.mj.parser;

import com.syvotor.mj.model.entity.CityGroup;

import java.util.Comparator;

class CategoryComparator implements Comparator {
   /*
    * 定义比较方法，返回-1、0、1 0表示比较的两个子项相等，1表示比较的两个子项应该进行交换。-1表示比较的两个子项不用交换。
    */
   @Override
   public int compare(Object o1, Object o2) {
      // Any argument that is not a CityGroup makes this cast throw ClassCastException.
      CityGroup h1 = (CityGroup) o1;
      CityGroup h2 = (CityGroup) o2;
      return compareCategories(h1, h2);

   }

   /*
    * 名称为"#"的排在最后，其余按名称排序
    */
   public int compareCategories(CityGroup h1, CityGroup h2) {
       // h2 is checked first, so comparing # with # gives -1 rather than 0.
       if (h2.getName().equals("#")) {
           return -1;
       } else if (h1.getName().equals("#")) {
           return 1;
       } else {
          // Plain String.compareTo, so the order is case-sensitive by UTF-16 code units.
          return h1.getName().compareTo(h2.getName());
       }
   }
}

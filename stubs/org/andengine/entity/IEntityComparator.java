// Stand-in for AndEngine (GLES2): orders children for Entity.sortChildren.
package org.andengine.entity;

import java.util.Comparator;

public interface IEntityComparator extends Comparator<IEntity> {
}

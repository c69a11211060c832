// Stand-in for PictureSelector 2.x's EventEntity (not served): the app names it only as the
// element type of an unused API reply, so it carries nothing.
package com.luck.picture.lib.entity;

public class EventEntity {
}

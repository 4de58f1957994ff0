/*
 * Maps a body's annotated fields to and from a binary buffer by reflection, so a subclass only
 * declares fields marked with BlbFleid.property. Both decode and encode collect the runtime
 * class's own annotated fields, sort them by order, and pass each one to readByteBuf or
 * writeByteBuf according to its type. Nested bodies recurse through the same decode and encode. A
 * field read as TablelenUInt8 or TablelenUInt16 leaves its value in lastArrayLen, and the next
 * field in order is then read as a TableArray of that many items.
 */
package com.example.socket.order;

import android.annotation.SuppressLint;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseOrderBody implements IOrderBody {
    /**
     * Item count waiting for the next TableArray field, or -1 when none is pending; it is set by
     * readByteBuf for a count type, cleared by readTableArrayByteBuf, and kept on the instance
     * between decode calls.
     */
    private int lastArrayLen = -1;  //Table 数组长度

    @Override
    public void decode(ByteBuf buf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {
        // getDeclaredFields returns only the runtime class's own fields, in no guaranteed order,
        // hence the sort. Fields are set without setAccessible, so they must be reachable from
        // this package, as the package-private fields of these bodies are.
        Field[] declaredFields = this.getClass().getDeclaredFields();
        List<Field> fields = new ArrayList<>();
        for (Field field : declaredFields) {
            if (field.isAnnotationPresent(BlbFleid.property.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field o1, Field o2) {
                return o1.getAnnotation(BlbFleid.property.class).order()
                        - o2.getAnnotation(BlbFleid.property.class).order();
            }
        });
        for (Field field : fields) {
            if (field.isAnnotationPresent(BlbFleid.property.class)) {
                BlbFleid.property annotation = field.getAnnotation(BlbFleid.property.class);
                // Example: a TablelenUInt8 field reading 3 sets lastArrayLen to 3, so the
                // following field decodes three itemClass instances from buf in turn.
                if (lastArrayLen < 0) {
                    field.set(this, readByteBuf(buf, field.getType(), annotation.type(), annotation.len()));
                } else {
                    field.set(this, readTableArrayByteBuf(buf, annotation.type(), annotation.itemClass()));
                }
            }
        }
        System.out.println();
    }

    @Override
    @SuppressLint("NewApi")
    public ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException {
        ByteBuf buf = Unpooled.buffer();
        List<Field> fields = new ArrayList<>();
        for (Field field : getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(BlbFleid.property.class)) {
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field o1, Field o2) {
                return o1.getAnnotation(BlbFleid.property.class).order()
                        - o2.getAnnotation(BlbFleid.property.class).order();
            }
        });
        for (Field field : fields) {
            if (field.isAnnotationPresent(BlbFleid.property.class)) {
                BlbFleid.property annotation = field.getAnnotation(BlbFleid.property.class);
                writeByteBuf(buf, annotation.type(), annotation.len(), field.get(this));
            }
        }
        System.out.println();
        return buf;
    }



    /**
     * 写buff
     *
     * @param len        长度
     * @param value      变量属性
     */
    void writeByteBuf(ByteBuf buf, BlbFleid.FleidTypes fleidTypes, int len, Object value) throws
            IllegalAccessException, UnsupportedEncodingException {
        // writeByte and writeShort keep only the low 8 and 16 bits of the int, so 300 written as
        // UInt8 comes out as 44; a value that is not an Integer fails the cast.
        if (fleidTypes == BlbFleid.FleidTypes.UInt8) {
            buf.writeByte((int) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.UInt16) {
            buf.writeShort((int) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.UInt32) {
            buf.writeInt((int) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.Bytes) {
            buf.writeBytes((byte[]) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.BCD) {
            buf.writeBytes((byte[]) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.String) {
            // GBK bytes are zero-padded up to len or cut at len, so the field takes exactly len
            // bytes; "ab" with len 20 gives 2 bytes plus 18 zeros.
            byte[] bytes = ((String) value).getBytes("GBK");
            if (bytes.length - len < 0) {
                buf.writeBytes(bytes);
                buf.writeBytes(new byte[len - bytes.length]);   //空格不管
            } else {
                buf.writeBytes(bytes, 0, len);
            }
        } else if (fleidTypes == BlbFleid.FleidTypes.TablelenUInt8) {
            buf.writeByte((int) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.TablelenUInt16) {
            buf.writeShort((int) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.Table) {
            buf.writeBytes(((IOrderBody) value).encode());
        } else if (fleidTypes == BlbFleid.FleidTypes.TableArray) {
            for (IOrderBody orderBody : (IOrderBody[]) value) {
                buf.writeBytes(orderBody.encode());
            }
        } else {
            throw new IllegalArgumentException("type is illegal" + fleidTypes);
        }
    }

    /**
     * Table数组读
     */
    Object readTableArrayByteBuf(ByteBuf buf, BlbFleid.FleidTypes typesArr, Class<? extends IOrderBody> clas) throws
            InstantiationException, IllegalAccessException, UnsupportedEncodingException {
        // Clearing the pending count before reading lets the field after the array be read as an
        // ordinary field, and it is cleared even when the checks below throw.
        int len = lastArrayLen;
        lastArrayLen = -1;
        if (typesArr != BlbFleid.FleidTypes.TableArray) {
            throw new IllegalArgumentException("TableArrayLen hou mian bi xu shi  TableArray");
        } else if (len < 0) {
            throw new IllegalArgumentException("");
        }
        List<IOrderBody> bodies = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            IOrderBody orderBody = clas.newInstance();
            orderBody.decode(buf);
            bodies.add(orderBody);
        }
        IOrderBody[] arr =  bodies.toArray(new IOrderBody[]{});
        System.out.println(Arrays.toString(arr));
        return arr;
    }

    /**
     * 读buff
     *
     * @param len 长度
     */
    Object readByteBuf(ByteBuf buf, Class<?> cla, BlbFleid.FleidTypes fleidTypes, int len)
            throws InstantiationException, IllegalAccessException, UnsupportedEncodingException {
        Object value;
        if (fleidTypes == BlbFleid.FleidTypes.UInt8) {
            value = (int) buf.readUnsignedByte();
        } else if (fleidTypes == BlbFleid.FleidTypes.UInt16) {
            value = (int) buf.readUnsignedShort();
        } else if (fleidTypes == BlbFleid.FleidTypes.UInt32) {
            value = (int) buf.readUnsignedInt();
        } else if (fleidTypes == BlbFleid.FleidTypes.Bytes) {
            value = new byte[len];
            buf.readBytes((byte[]) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.BCD) {
            value = new byte[len];
            buf.readBytes((byte[]) value);
        } else if (fleidTypes == BlbFleid.FleidTypes.String) {
            // The full width is read, so zero padding from writeByteBuf stays in the string as NUL
            // characters.
            byte[] bs = new byte[len];
            buf.readBytes(bs);
            value = new String(bs, "GBK");
        } else if (fleidTypes == BlbFleid.FleidTypes.TablelenUInt8) {
            value = (int) buf.readUnsignedByte();
            lastArrayLen = (int) value;
        } else if (fleidTypes == BlbFleid.FleidTypes.TablelenUInt16) {
            value = buf.readUnsignedShort();
            lastArrayLen = (int) value;
        } else if (fleidTypes == BlbFleid.FleidTypes.Table) {
            // cla is the field's declared type, so a Table field needs a concrete IOrderBody type
            // with an accessible no-argument constructor; itemClass is not used here.
            value = cla.newInstance();
            ((IOrderBody) value).decode(buf);
        } else {
            // A TableArray field reaches this branch when no count field comes before it, because
            // decode sends it to readTableArrayByteBuf only while a count is pending.
            throw new IllegalArgumentException("type is illegal" + fleidTypes);
        }
        return value;
    }
}

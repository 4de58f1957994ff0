/*
 * Converts message bodies between Netty byte buffers and Java fields by reflection, guided by
 * BlbFleid.property annotations on the subclass's own fields. decode and encode both collect the
 * annotated fields and sort them by order. decode then reads each field through readByteBuf or
 * readTableArrayByteBuf, and encode writes each through writeByteBuf. Decoding carries one piece
 * of state across fields: a TablelenUInt8 or TablelenUInt16 field stores its value in
 * lastArrayLen, and the next Bytes, String or TableArray field uses it as its size and resets it
 * to -1. Gson handles the JSON side and skips private fields.
 */
package com.altator.navigator.service808.order;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseOrderBody implements IOrderBody {



    /**
     * Pending count left by the last TablelenUInt8 or TablelenUInt16 field, with -1 meaning none.
     * BCD, Table and integer fields leave it untouched, so it carries over them to the next Bytes,
     * String or TableArray field.
     */
    @Expose(serialize = false)
    private int lastArrayLen = -1;

    @Override
    public void decode(ByteBuf byteBuf) throws IllegalAccessException, UnsupportedEncodingException, InstantiationException {


        // Only fields declared by the runtime class itself are seen, so lastArrayLen and any
        // fields of an intermediate superclass take no part.
        Field[] fields = this.getClass().getDeclaredFields();

        List<Field> fieldList = new ArrayList<>();

        for (Field field : fields) {
            if (field.getAnnotation(BlbFleid.property.class) != null)
                fieldList.add(field);
        }

        // The wire layout follows the order attribute, not declaration order: fields with orders
        // 2, 0 and 1 are handled as 0, 1, 2.
        Collections.sort(fieldList, new Comparator<Field>() {
            @Override
            public int compare(Field o1, Field o2) {
                return o1.getAnnotation(BlbFleid.property.class).order() - o2.getAnnotation(BlbFleid.property.class).order();
            }
        });


        for (Field field : fieldList) {
            boolean fieldHasAnno = field.isAnnotationPresent(BlbFleid.property.class);

            if (fieldHasAnno) {
                BlbFleid.property fieldAnno = field.getAnnotation(BlbFleid.property.class);
                if (BlbFleid.FleidTypes.TableArray != fieldAnno.type()) {
                    // setAccessible is never called, so the field must be reachable from this
                    // package; a private one makes set throw IllegalAccessException. set also
                    // widens the Short from readUnsignedByte into an int field.
                    field.set(this, readByteBuf(byteBuf, field.getType(), fieldAnno.type(), fieldAnno.len(), fieldAnno.itemClass()));
                } else {
                    // readByteBuf has no TableArray case and would throw, so arrays are read here.
                    field.set(this, readTableArrayByteBuf(byteBuf, fieldAnno.type(), fieldAnno.itemClass()));
                }

            }

        }
    }

    @Override
    public ByteBuf encode() throws IllegalAccessException, UnsupportedEncodingException {

        // The buffer grows as needed and writes big-endian, matching the reads in decode.
        ByteBuf byteBuf = Unpooled.buffer();

        Field[] fields = this.getClass().getDeclaredFields();

        List<Field> fieldList = new ArrayList<>();

        for (Field field : fields) {
            if (field.getAnnotation(BlbFleid.property.class) != null)
                fieldList.add(field);
        }

        Collections.sort(fieldList, new Comparator<Field>() {
            @Override
            public int compare(Field o1, Field o2) {
                return o1.getAnnotation(BlbFleid.property.class).order() - o2.getAnnotation(BlbFleid.property.class).order();

            }
        });

        for (Field field : fieldList) {
            boolean fieldHasAnno = field.isAnnotationPresent(BlbFleid.property.class);
            if (fieldHasAnno) {
                BlbFleid.property fieldAnno = field.getAnnotation(BlbFleid.property.class);

                // field.get boxes int fields as Integer, which writeByteBuf casts back, so
                // integer-typed annotations need int fields.
                writeByteBuf(byteBuf, fieldAnno.type(), fieldAnno.len(), field.get(this));
            }
        }

        return byteBuf;
    }

    void writeByteBuf(ByteBuf byteBuf, BlbFleid.FleidTypes type, int len, Object object) throws IllegalAccessException, UnsupportedEncodingException {
        //- UInt8,UInt16,UInt32,Bytes,BCD,String,Table,TablelenUInt8,TablelenUInt16,TableArray

        if (type == BlbFleid.FleidTypes.UInt8) {
            // Only the low 8 bits are kept: 300 in a UInt8 field is written as 44.
            byteBuf.writeByte((Integer) object);
        } else if (type == BlbFleid.FleidTypes.UInt16) {
            byteBuf.writeShort((Integer) object);
        } else if (type == BlbFleid.FleidTypes.UInt32) {
            byteBuf.writeInt((Integer) object);
        } else if (type == BlbFleid.FleidTypes.Bytes) {
            // Bytes and BCD arrays are written whole without checking len, so the array length
            // alone decides how many bytes go out.
            byteBuf.writeBytes((byte[]) object);
        } else if (type == BlbFleid.FleidTypes.BCD) {
            byteBuf.writeBytes((byte[]) object);
        } else if (type == BlbFleid.FleidTypes.String) {
            byte[] array = ((String) object).getBytes("GBK");
            // With len 0 only the string's own bytes go out, with no length or terminator; any
            // length comes from a separate Tablelen field.
            if (len == 0) {
                byteBuf.writeBytes(array, 0, array.length);
            } else {
                // A fixed len truncates or zero-pads: with len 5, "ABCDEFG" becomes ABCDE, and
                // "AB" becomes A, B and three zero bytes.
                if (array.length > len) {
                    byteBuf.writeBytes(array, 0, len);
                } else {
                    byteBuf.writeBytes(array);
                    byteBuf.writeBytes(new byte[len - array.length]);
                }
            }

        } else if (type == BlbFleid.FleidTypes.TablelenUInt8) {
            // The count is written as stored and is not derived from the field that follows, so
            // the caller keeps the two in step.
            byteBuf.writeByte((Integer) object);
        } else if (type == BlbFleid.FleidTypes.TablelenUInt16) {
            byteBuf.writeShort((Integer) object);
        } else if (type == BlbFleid.FleidTypes.Table) {
            IOrderBody talbe = (IOrderBody) object;
            byteBuf.writeBytes(talbe.encode());
        } else if (type == BlbFleid.FleidTypes.TableArray) {
            // Items go back to back with no count in front of them.
            for (IOrderBody talbe : (IOrderBody[]) object) {
                byteBuf.writeBytes(talbe.encode());
            }
        } else {
            throw new IllegalArgumentException("type is illegal" + type);
        }
    }

    Object readTableArrayByteBuf(ByteBuf byteBuf, BlbFleid.FleidTypes type, Class<? extends IOrderBody> itemClass) throws InstantiationException, IllegalAccessException, UnsupportedEncodingException {

        // The count is taken and cleared at once, so later fields cannot reuse it.
        int arrayLen = lastArrayLen;
        lastArrayLen = -1;

        Object o = null;

        if (type == BlbFleid.FleidTypes.TableArray) {

            // With no count the list runs to the end of the buffer, so such a field must come
            // last; 0 readable bytes give an empty array.
            if (arrayLen < 0) {
                List<IOrderBody> tables = new ArrayList();
                while (byteBuf.readableBytes() > 0) {
                    // Each item is a fresh instance with its own lastArrayLen, and newInstance
                    // needs an accessible no-argument constructor on itemClass.
                    IOrderBody talbe = itemClass.newInstance();
                    talbe.decode(byteBuf);
                    tables.add(talbe);
                }
                o = tables.toArray(new IOrderBody[0]);
            } else {
                List<IOrderBody> tables = new ArrayList();
                for (int i = 0; i < arrayLen; i++) {
                    IOrderBody talbe = itemClass.newInstance();
                    talbe.decode(byteBuf);
                    tables.add(talbe);
                }
                o = tables.toArray(new IOrderBody[0]);
            }

        } else {
            throw new IllegalArgumentException("type bi xu shi BlbFleid.FleidTypes.TableArray");
        }
        return o;
    }

    Object readByteBuf(ByteBuf byteBuf, Class valueClass, BlbFleid.FleidTypes type, int len, Class<? extends IOrderBody> itemClass) throws InstantiationException, IllegalAccessException, UnsupportedEncodingException {
        Object o = null;
        //- UInt8,UInt16,UInt32,Bytes,BCD,String,Table,TablelenUInt8,TablelenUInt16,TableArray
        if (type == BlbFleid.FleidTypes.UInt8) {
            o = byteBuf.readUnsignedByte();
        } else if (type == BlbFleid.FleidTypes.UInt16) {
            o = byteBuf.readUnsignedShort();
        } else if (type == BlbFleid.FleidTypes.UInt32) {
            // The long from readUnsignedInt is cast to int, so 0xFFFFFFFF is stored as -1;
            // writeInt in writeByteBuf writes the same bits back.
            o = (int) byteBuf.readUnsignedInt();
        } else if (type == BlbFleid.FleidTypes.Bytes) {
            byte[] value = (byte[]) getValueLen(byteBuf, len);
            byteBuf.readBytes(value);
            o = value;
        } else if (type == BlbFleid.FleidTypes.BCD) {
            byte[] value;
            if (len == 0) {
                // BCD ignores any pending count.
                value = new byte[byteBuf.readableBytes()];
            } else {
                value = new byte[len];
            }
            byteBuf.readBytes(value);
            o = value;
        } else if (type == BlbFleid.FleidTypes.String) {
            byte[] value = (byte[]) getValueLen(byteBuf, len);
            byteBuf.readBytes(value);
            String value1 = new String(value, "GBK");
            o = value1;
        } else if (type == BlbFleid.FleidTypes.TablelenUInt8) {
            o = byteBuf.readUnsignedByte();
            // readUnsignedByte yields a Short, which cannot be cast to Integer, so the value is
            // converted through its string.
            lastArrayLen = new Integer(o.toString());
        } else if (type == BlbFleid.FleidTypes.TablelenUInt16) {
            o = byteBuf.readUnsignedShort();
            lastArrayLen = (Integer) o;
        } else if (type == BlbFleid.FleidTypes.Table) {
            // The nested body decodes in place from the same buffer and leaves this body's pending
            // count alone.
            o = itemClass.newInstance();
            ((IOrderBody) o).decode(byteBuf);
        } else {
            // TableArray would also land here, which is why decode routes it to
            // readTableArrayByteBuf.
            throw new IllegalArgumentException("type is illegal" + type);
        }
        return o;
    }

    /**
     * A pending count, including 0, wins and is cleared; otherwise len is used, or all remaining
     * bytes when len is 0.
     */
    private Object getValueLen(ByteBuf byteBuf, int len) {
        byte[] value;
        if (lastArrayLen >= 0) {
            value = new byte[lastArrayLen];
            lastArrayLen = -1;
        } else if (len == 0) {
            value = new byte[byteBuf.readableBytes()];
        } else {
            value = new byte[len];
        }
        return value;
    }


    @Override
    public JsonObject serializeJson(BaseOrderBody baseOrderBody) {
        // Excluding private fields drops lastArrayLen; the argument is serialized, not this.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(java.lang.reflect.Modifier.PRIVATE).create();
        return gson.toJsonTree(baseOrderBody).getAsJsonObject();

    }

    @Override
    public BaseOrderBody deserializeJson(BaseOrderBody baseOrderBody, JsonObject jsonObject) {

        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(java.lang.reflect.Modifier.PRIVATE).create();
        // Builds a new object of the argument's runtime class from the JSON; the argument supplies
        // only its class.
        return gson.fromJson(jsonObject, baseOrderBody.getClass());
    }
}

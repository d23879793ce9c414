/*
 * Unit tests for the runtime primitive types. They cover factories that parse text or bytes and
 * print values back, enumeration lookup by name and number, and visitor dispatch to the visitOf
 * method matching a value's type. They also cover a sequence getting its number through a proxied
 * persistence manager, random test data ranges, and reaching a factory through StructFactory. Each
 * test builds its own objects and shares no state with the others.
 */
package com.zensatec.runtime.primitives;

import com.zensatec.runtime.pm.PersistenceManagerPlus;
import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveDate;
import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveSequence;
import com.zensatec.runtime.primitives.abstracts.AbstractPrimitiveTimestamp;
import com.zensatec.runtime.test.RandomData;
import com.zensatec.runtime.things.TypeVisitor;
import com.zensatec.runtime.things.Visitor;
import com.zensatec.runtime.webrpc.server.ServerType;
import org.junit.jupiter.api.Test;

import javax.jdo.datastore.Sequence;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PrimitivesTest {

    @Test
    void factoriesParseAndPrint() {
        // Upper-case hex input is expected to print back in lower case, so toString does not echo
        // the input text.
        assertEquals("001199aaff", RawFactory.valueOf("001199AAFF").toString());
        assertEquals("Raw", RawFactory.valueOf(new byte[] {1}).getTypeName());
        assertEquals("Blob", BlobFactory.valueOf(new byte[] {1}).getTypeName());
        assertEquals(Boolean.TRUE, BooleanFactory.valueOf("T"));
        assertEquals(123456789012L, TimestampFactory.valueOf("123456789012").getTime());
        // A fresh identity sequence has no number yet; stripping quotes and digits from its
        // printed form must leave exactly NAN.
        assertEquals("NAN", IdentitySequenceFactory.instanceOf().toString().replaceAll("[\"0-9]", ""));
        assertEquals("42", IdentitySequenceFactory.valueOf("42").toString());
        ComponentMask mask = ComponentMaskFactory.valueOf("0501");
        assertTrue(mask.isSet(1) && mask.isSet(3) && mask.isSet(9) && !mask.isSet(2));
        assertEquals("0501", mask.toString());
        BitSet bits = new BitSet();
        bits.set(2);
        bits.set(12);
        assertEquals(bits, ComponentMaskFactory.valueOf(bits).getBits());
        assertEquals(12, ComponentMaskFactory.valueOf(bits).clearBit(2).length());
        assertEquals("800f", new VarBinaryImpl(new byte[] {(byte) 0x80, 0x0f}).toString());
        // A digit string is parsed as a number, giving 7, while a non-numeric string yields the
        // character code of 'A'.
        assertEquals((byte) 7, ByteFactory.valueOf("7"));
        assertEquals((byte) 'A', ByteFactory.valueOf("A"));
    }

    @Test
    void enumerationsLookUpByNameAndNumber() {
        assertSame(UpDown.Down, UpDown.valueOf("Down"));
        assertSame(UpDown.Down, UpDown.valueOf(UpDown.DownInt));
        // The string "1" resolves by number to Up, and an unknown name returns null rather than
        // throwing.
        assertSame(UpDown.Up, UpDown.valueOf("1"));
        assertNull(UpDown.valueOf("Sideways"));
        assertSame(Cardinality.OneToMany, CardinalityFactory.valueOf("1..*"));
        assertSame(Cardinality.OneToMany, Cardinality.Root.instanceOf(Cardinality.OneToManyInt));
        assertSame(NativeType.VarBinary, NativeType.valueOf("byte[]"));
        assertSame(NativeType.Byte, NativeType.valueOf("byte"));
        assertTrue(new HashSet<>(List.of(ServerType.tyrus, ServerType.jetty)).contains(ServerType.jetty));
    }

    /**
     * Records each value handed to it, in call order; visit finds these methods reflectively, and
     * a type with no matching method, such as Raw, adds nothing and raises no error.
     */
    public static class Recorder implements TypeVisitor {
        public final List<Object> seen = new ArrayList<>();
        public boolean isTypeVisitor() { return true; }
        public boolean visitOfPrimitiveSequence(PrimitiveSequence sequence) { return seen.add("sequence"); }
        public void visitOfUpDown(UpDown value) { seen.add(value); }
        public void visitOfIdentitySequence(IdentitySequence value) { seen.add(value); }
    }

    /**
     * Adds methods for types whose visit passes a plain value: the Blob and HistoryKey objects
     * themselves, and java.sql values for the date primitives.
     */
    public static class ValueRecorder extends Recorder {
        public void visitOfBlob(Blob value) { seen.add(value); }
        public void visitOfHistoryKey(HistoryKey value) { seen.add(value); }
        public void visitOfDate(Date value) { seen.add(value); }
        public void visitOfTimestamp(Timestamp value) { seen.add(value); }
    }

    @Test
    void visitorMethodsTakeTheValueOfTheirType() {
        ValueRecorder recorder = new ValueRecorder();
        Blob blob = BlobFactory.valueOf(new byte[] {1});
        blob.visit(recorder);
        HistoryKey key = HistoryKeyFactory.valueOf(5L);
        key.visit(recorder);
        AbstractPrimitiveDate date = new AbstractPrimitiveDate(86400000L) {
            public String getTypeName() { return "Date"; }
        };
        date.visit(recorder);
        AbstractPrimitiveTimestamp timestamp = new AbstractPrimitiveTimestamp(1000L) {
            public String getTypeName() { return "Timestamp"; }
        };
        timestamp.visit(recorder);
        // The date and timestamp visits are expected to record dateValue() and timestampValue(),
        // not the wrapper objects.
        assertEquals(List.of(blob, key, date.dateValue(), timestamp.timestampValue()), recorder.seen);
    }

    @Test
    void typeVisitorIsDispatched() {
        Recorder recorder = new Recorder();
        UpDown.Up.visit(recorder);
        IdentitySequence id = IdentitySequenceFactory.valueOf(7);
        // An identity sequence is first offered to visitOfPrimitiveSequence, recorded as
        // "sequence", and then to visitOfIdentitySequence; the Raw visit that follows records
        // nothing.
        id.visit(recorder);
        RawFactory.valueOf("00").visit(recorder);
        assertEquals(List.of(UpDown.Up, "sequence", id), recorder.seen);
        // A visitor whose isTypeVisitor is false must make visit fail with AssertionError.
        Visitor notTyped = () -> false;
        assertThrows(AssertionError.class, () -> UpDown.Up.visit(notTyped));
    }

    @Test
    void sequenceTakesItsNumberFromPersistenceManagerPlus() {
        List<String> asked = new ArrayList<>();
        // The Sequence proxy answers 4711 to every call; the manager proxy logs each call's first
        // argument, cast to String, and returns that sequence.
        Sequence sequence = (Sequence) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Sequence.class}, (p, m, a) -> 4711L);
        PersistenceManagerPlus pm = (PersistenceManagerPlus) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PersistenceManagerPlus.class}, (p, m, a) -> { asked.add((String) a[0]); return sequence; });
        AbstractPrimitiveSequence order = new AbstractPrimitiveSequence() {
            public String getTypeName() { return "OrderNumber"; }
            protected boolean acceptVisit(Visitor visitor, boolean decend) { return false; }
        };
        // A sequence without a number is NaN and sorts below an assigned one, here 3, from both
        // sides of compareTo.
        assertTrue(order.isNan());
        AbstractPrimitiveSequence assigned = (AbstractPrimitiveSequence) IdentitySequenceFactory.valueOf(3);
        assertTrue(order.compareTo(assigned) < 0 && assigned.compareTo(order) > 0);
        order.setSequence(pm);
        assertFalse(order.isNan());
        assertEquals(4711L, order.longValue());
        // setSequence is expected to make exactly one call on the manager, passing the type name.
        assertEquals(List.of("OrderNumber"), asked);
    }

    @Test
    void randomDataMakesValues() {
        RandomData data = new RandomData();
        // With true, strings are 1 to 8 upper-case letters and a two-place int stays below 100 in
        // magnitude.
        assertTrue(data.nextString(true, 8).matches("[A-Z]{1,8}"));
        assertTrue(Math.abs(data.nextint(true, 2)) < 100);
        assertNotNull(data.nextEnum(true, UpDown.getInstances()));
        data.setNullRange(1);
        assertNotNull(data.nextTimestamp(false));
    }

    @Test
    void structFactoryReachesTheGeneratedFactory() {
        // The type name is expected to be the text inside the parentheses; text without the
        // .Struct suffix fails with AssertionError.
        assertEquals("1234,\"jane doe\"", StructFactory.valueOf("AggType(1234,\"jane doe\").Struct").getTypeName());
        assertThrows(AssertionError.class, () -> StructFactory.valueOf("AggType(1)"));
    }
}

/*
 * Collects mutation events into a version "2" BatchMessage protobuf and tracks its encoded byte
 * size, so callers can keep a batch under a byte limit with tryAdd.
 */
package com.solraren.android.sdk;

public class PayloadBuffer extends EventBatch {
    public int encodedLength;
    public final BatchMessage.Builder batchBuilder;

    public PayloadBuffer(String targetId) {
        this(targetId, BatchMessage.newBuilder(), System.currentTimeMillis());
    }

    public PayloadBuffer(String targetId, BatchMessage.Builder batchBuilder, long firstEventTimestamp) {
        super(targetId, firstEventTimestamp);
        this.batchBuilder = batchBuilder;
        batchBuilder.setVersion("2");
    }

    @Override
    public void add(MutationEvent event) {
        this.batchBuilder.addEvents(event.toProto());
        // Rebuilds and serializes the whole batch after each add, so every add costs time that
        // grows with the batch size.
        this.encodedLength = this.batchBuilder.build().toByteArray().length;
    }

    @Override
    public boolean tryAdd(MutationEvent event, int maxSize) {
        // Measures a clone with the event added, leaving the real builder untouched on rejection.
        // A limit of 1000 and an estimate of 1000 returns false, because the size must stay
        // strictly below maxSize.
        int estimatedBufferSize = this.batchBuilder.clone().addEvents(event.toProto()).build().toByteArray().length;
        if (estimatedBufferSize >= maxSize) {
            return false;
        }
        add(event);
        return true;
    }

    public int getEncodedLength() {
        return this.encodedLength;
    }

    @Override
    public boolean isEmpty() {
        return this.batchBuilder.getEventsList().isEmpty();
    }

    @Override
    public byte[] toByteArray() {
        return this.batchBuilder.build().toByteArray();
    }
}

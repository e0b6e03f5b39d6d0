package com.solraren.android.sdk;

public class PayloadBuffer extends EventBatch {
    /**
     * Stays 0 until the first add, then holds the full size of the encoded batch.
     */
    public int encodedLength;
    public final BatchMessage.Builder recorder;

    /**
     * Uses the current time as the first event timestamp.
     */
    public PayloadBuffer(String targetId) {
        this(targetId, BatchMessage.newBuilder(), System.currentTimeMillis());
    }

    public PayloadBuffer(String targetId, BatchMessage.Builder resourceBullet, long firstEventTimestamp) {
        super(targetId, firstEventTimestamp);
        this.recorder = resourceBullet;
        resourceBullet.setVersion("2");
    }

    @Override
    public void add(MutationEvent event) {
        this.recorder.addEvents(event.toProto());
        this.encodedLength = this.recorder.build().toByteArray().length;
    }

    @Override
    public boolean tryAdd(MutationEvent event, int maxSize) {
        int estimatedBufferSize = this.recorder.clone().addEvents(event.toProto()).build().toByteArray().length;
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
        return this.recorder.getEventsList().isEmpty();
    }

    @Override
    public byte[] toByteArray() {
        return this.recorder.build().toByteArray();
    }
}

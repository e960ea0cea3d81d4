// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served here).
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final boolean recurring;
    private final boolean replaceCurrent;
    private final JobTrigger trigger;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
        trigger = builder.trigger;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    @Override
    public JobTrigger getTrigger() {
        return trigger;
    }

    @Override
    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public static final class Builder {
        private String service;
        private String tag;
        private boolean recurring;
        private int lifetime;
        private boolean replaceCurrent;
        private JobTrigger trigger = Trigger.executionWindow(0, 0);
        private int[] constraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** Stored only: the stand-in keeps jobs in memory, so every lifetime ends with the process. */
        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /** Stored only: the stand-in's driver runs jobs without waiting for network or charging. */
        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Job build() {
            // A missing service or tag gives IllegalStateException here, where the library's
            // validator throws its own ValidationException; this stub checks nothing else about
            // the job.
            if (service == null || tag == null) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}

/*
 * A response bean whose data holds a TeacherJob, which joins two parts: a Tongji of three int
 * counts (done, total, doing) and an InfoList with one list of Doing entries (uid, name) and one
 * list of Done entries that also carry score, status and skid. TeacherJobEngine.getJobDetail asks
 * ApiClient.request for this class when it calls GetJobDetail. Every nested type is a static class
 * that implements Serializable, so the whole tree can be serialized along with the outer object.
 */
package com.dorbevo.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherJobDetailInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until it is set, and then each getter below it returns null as well.
	 */
	private TeacherJob data;

	public TeacherJob getData() {
		return data;
	}

	public void setData(TeacherJob data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// The nested toString methods chain, so this prints the whole tree, including each element
		// of both lists through List.toString.
		return "TeacherJobDetailInfo [data=" + data + "]";
	}

	/**
	 * Both tongji and list stay null until they are set, so callers must check them before reading
	 * the counts or the rows.
	 */
	public static class TeacherJob implements Serializable {

		private static final long serialVersionUID = 1L;

		private Tongji tongji;
		private InfoList list;

		public Tongji getTongji() {
			return tongji;
		}

		public void setTongji(Tongji tongji) {
			this.tongji = tongji;
		}

		public InfoList getList() {
			return list;
		}

		public void setList(InfoList list) {
			this.list = list;
		}

		@Override
		public String toString() {
			return "TeacherJob [tongji=" + tongji + ", list=" + list + "]";
		}

		/**
		 * The counts are plain ints, so a value that was never set reads as 0 rather than null,
		 * and nothing here checks that done plus doing equals total.
		 */
		public static class Tongji implements Serializable {

			private static final long serialVersionUID = 1L;

			private int done;
			private int total;
			private int doing;

			public int getDone() {
				return done;
			}

			public void setDone(int done) {
				this.done = done;
			}

			public int getTotal() {
				return total;
			}

			public void setTotal(int total) {
				this.total = total;
			}

			public int getDoing() {
				return doing;
			}

			public void setDoing(int doing) {
				this.doing = doing;
			}

			@Override
			public String toString() {
				return "Tongji [done=" + done + ", total=" + total + ", doing=" + doing + "]";
			}
		}

		/**
		 * The getters return the stored lists themselves, not copies, so a caller that edits a
		 * returned list edits this bean, and either list may be null.
		 */
		public static class InfoList implements Serializable {

			private static final long serialVersionUID = 1L;

			private List<Doing> doing;
			private List<Done> done;

			public List<Doing> getDoing() {
				return doing;
			}

			public void setDoing(List<Doing> doing) {
				this.doing = doing;
			}

			public List<Done> getDone() {
				return done;
			}

			public void setDone(List<Done> done) {
				this.done = done;
			}

			@Override
			public String toString() {
				return "InfoList [doing=" + doing + ", done=" + done + "]";
			}

			public static class Doing implements Serializable {

				private static final long serialVersionUID = 1L;

				private String uid;
				private String name;

				public String getUid() {
					return uid;
				}

				public void setUid(String uid) {
					this.uid = uid;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				@Override
				public String toString() {
					return "Doing [uid=" + uid + ", name=" + name + "]";
				}
			}

			/**
			 * score and status are kept as strings, so a caller that needs numbers must parse
			 * them; skid is the same kind of value that StudentJobFetcher.fetch takes.
			 */
			public static class Done implements Serializable {

				private static final long serialVersionUID = 1L;

				private String uid;
				private String name;
				private String score;
				private String status;
				private String skid;

				public String getUid() {
					return uid;
				}

				public void setUid(String uid) {
					this.uid = uid;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getScore() {
					return score;
				}

				public void setScore(String score) {
					this.score = score;
				}

				public String getStatus() {
					return status;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public String getSkid() {
					return skid;
				}

				public void setSkid(String skid) {
					this.skid = skid;
				}

				@Override
				public String toString() {
					return "Done [uid=" + uid + ", name=" + name + ", score=" + score + ", status=" + status + ", skid=" + skid + "]";
				}
			}
		}
	}
}

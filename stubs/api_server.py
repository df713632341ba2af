#!/usr/bin/env python3
"""替身：影视接口服务器拿不到，这是本机的小型替代，带种子数据，发表的评论运行期间保留。
收 POST 表单，答 {code（1 为成功）, msg, data}。用法：python3 stubs/api_server.py [端口，默认 18080]"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl

VODS = {i: {"vod_id": i, "vod_name": "影片%d" % i, "vod_remarks": "更新至%d集" % (i + 2)} for i in (1, 2, 3)}
TOP = "system_config_top_comment_"
CONFIG = {"system_ad_config": {TOP + "status": True, TOP + "content": "文明评论", TOP + "name": "管理员", TOP + "avtar": "upload/app/a.png"}}
# comment_pid 不为 0 的是回复
COMMENTS = [{"comment_id": v * 100 + i, "vod_id": v, "comment_pid": 0 if v else 101, "user_name": "用户%d" % i,
             "comment_content": "第%d条%s" % (i, "评论" if v else "回复"), "likes": i * 7 % 12} for v in range(4) for i in range(1, 13)]


def page(items, n):
    return items[n * 10 - 10:n * 10]


def comments(vod_id, sort, n):  # sort 1 最新在前，2 最热（likes 多）在前
    items = [c for c in COMMENTS if c["vod_id"] == vod_id and not c["comment_pid"]]
    return page(sorted(items, key=lambda c: (c["likes"] if sort == 2 else 0, c["comment_id"]), reverse=True), n)


def answer(path, q):
    num = lambda k: int(q.get(k, 0))
    v = VODS.get(num("vod_id"), {})
    if path == "/app/config":
        return 1, "", CONFIG
    if path == "/vod/detail" and v:
        ad = lambda name: {"content": name + v["vod_name"]} if v["vod_id"] == 1 else None
        return 1, "", {"vod": v, "is_collect": v["vod_id"] == 1, "vod_play_list": ["第%d集" % i for i in range(1, v["vod_id"] + 3)],
                       "same_list": [VODS[i] for i in VODS if v["vod_id"] < 3 and i != v["vod_id"]], "detail_advert": ad("详情广告："),
                       "advert": ad("广告："), "comment_advert": ad("评论广告："), "comment_list": comments(v["vod_id"], 1, 1)}
    if path == "/comment/list":
        return 1, "", {"comment_list": comments(num("vod_id"), num("sort"), num("page"))}
    if path == "/comment/children":
        return 1, "", {"children_comment_list": page([c for c in COMMENTS if c["comment_pid"] == num("comment_id") != 0], num("page"))}
    if path == "/comment/send" and q.get("comment_content", "").strip():
        COMMENTS.append({"comment_id": max(c["comment_id"] for c in COMMENTS) + 1, "vod_id": num("vod_id"), "comment_pid": num("comment_pid"),
                         "user_name": "我", "comment_content": q["comment_content"], "likes": 0})
        return 1, "评论成功", None
    return 0, "评论内容不能为空" if path == "/comment/send" else "影片不存在", None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        q = dict(parse_qsl(self.rfile.read(int(self.headers["Content-Length"])).decode()))
        body = dict(zip(("code", "msg", "data"), answer(self.path, q)))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 18080), Handler).serve_forever()
